package com.raltevo.simple.lib.keep;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记需在混淆时保留类名的类
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
public @interface TsKeepClsName {
}
