/*
 * A data holder for a post with its author. UserBean is nested here but reused by Adv as its
 * author, so a change to it affects both beans. Only accessors exist; type selects how image is
 * read.
 */
package com.elritec.socialcontactliveapp.bean;

/**
 * A knowledge post (type 0 article, 1 video; for a video, image is the video URL) and its author.
 */
public class Knowledge {
    private String id;
    private String title;
    private UserBean user;
    private String create_time;
    private String description;
    private String image;
    /**
     * An int with default 0, so a post whose type was never set counts as an article.
     */
    private int type;
    private String content;

    /**
     * A user as lists show it; selected marks a pick in the member dialogs.
     */
    public static class UserBean {
        /**
         * Public and outside the data fields, so the member dialogs can toggle it directly; it
         * starts false.
         */
        public boolean selected;
        private String id;
        private String headimg;
        private String username;
        private String category_name;
        /**
         * Kept as an int code.
         */
        private int online_status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public int getOnline_status() {
            return online_status;
        }

        public void setOnline_status(int online_status) {
            this.online_status = online_status;
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
