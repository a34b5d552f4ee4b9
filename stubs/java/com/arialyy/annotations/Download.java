// Stand-in for com.arialyy.annotations.Download (Aria), not the real library: the two callback
// annotations the app uses. Unlike the served me.laoyuyu.aria:annotations jar (CLASS retention, read
// by Aria's annotation processor, which is not served), these are kept at run time, because the
// stand-in Aria finds the annotated methods by reflection. value: the task URLs the method is for;
// empty means every task.
package com.arialyy.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public @interface Download {

    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.RUNTIME)
    @interface onTaskRunning {
        String[] value() default {};
    }

    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.RUNTIME)
    @interface onTaskComplete {
        String[] value() default {};
    }
}
