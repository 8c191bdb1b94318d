package com.selvalia.taskmobile.di.scope;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Description : Retrofit 限定注解,用于区分提供的 Retrofit 实例
 */

@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface RetrofitScope {
}
