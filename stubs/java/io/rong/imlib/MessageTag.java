// Stand-in for RongCloud IM's message type annotation (io.rong.imlib.MessageTag): the type's name and
// whether receiving it counts as unread.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    int NONE = 0;
    int ISPERSISTED = 1;
    /** Persisted and counted as unread; a content class without the annotation counts too. */
    int ISCOUNTED = 3;

    String value();

    int flag() default ISCOUNTED;
}
