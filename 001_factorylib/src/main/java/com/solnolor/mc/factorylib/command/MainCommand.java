/*
 * Method annotation kept at runtime, so the marked method can be found through reflection; its
 * placeholders value defaults to an empty array.
 */
package com.solnolor.mc.factorylib.command;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MainCommand {

    String[] placeholders() default {};
}
