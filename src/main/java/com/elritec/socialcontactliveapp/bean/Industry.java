/*
 * A tree node: children holds the same type, so the pickers can nest industries to any depth.
 */
package com.elritec.socialcontactliveapp.bean;

import com.github.gzuliyujiang.wheelview.contract.TextProvider;

import java.util.List;

/**
 * An industry of the pickers, with its sub-industries; the wheels show its name.
 */
public class Industry implements TextProvider {
    private int id;
    private String name;
    private List<Industry> children;

    /**
     * The wheel views call this to label each item, so the name is what a user sees.
     */
    @Override
    public String provideText() {
        return name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Industry> getChildren() {
        return children;
    }

    public void setChildren(List<Industry> children) {
        this.children = children;
    }
}
