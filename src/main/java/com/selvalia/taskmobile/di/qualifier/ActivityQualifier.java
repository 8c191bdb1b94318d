package com.selvalia.taskmobile.di.qualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Description : Activity的作用域注解
 */

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityQualifier {
}
