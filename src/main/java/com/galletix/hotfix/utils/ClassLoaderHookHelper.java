package com.galletix.hotfix.utils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Prepends extra dex elements to a class loader by reflection on its pathList field. New elements
 * go before the existing ones, so they are searched before the classes already present.
 */
public abstract class ClassLoaderHookHelper {

    /**
     * 注入外部Dex文件的Elements
     */
    public static void injectDexElements(ClassLoader classLoader, ArrayList<File> files, File optDir) throws IllegalAccessException, InvocationTargetException {
        //反射 pathList 字段
        Field pathList = ReflectionUtil.findField(classLoader, "pathList");
        //反射后，获取 pathList 的值 DexPathList
        Object dexPathList = pathList.get(classLoader);

        //反射 DexPathList中 dexElements 属性值
        Field dexElementsField = ReflectionUtil.findField(dexPathList, "dexElements");
        // If either field is not found, findField returns null and the get throws
        // NullPointerException, which is not among the declared exceptions.
        Object[] dexElements = (Object[]) dexElementsField.get(dexPathList);

        //2、获取外部Dex文件的Elements属性
        //2.1 复制待加载的Dex文件列表
        ArrayList<File> dexFiles = new ArrayList<>();
        // makePathElements gets a copy, so the caller's list is never handed to the platform
        // method.
        dexFiles.addAll(files);
        //2.2 反射获取 makePathElements 方法（static静态方法）
        Method makePathElements = ReflectionUtil.findMethod(
                dexPathList,
                "makePathElements",
                List.class, File.class, List.class);
        // makePathElements collects per-file IO failures here instead of throwing. This list is
        // not read afterwards.
        ArrayList<IOException> suppressedExceptions = new ArrayList<>();
        //2.3 执行 makePathElements 方法，获取Dex文件的Elements数据
        Object[] dexFileElements = (Object[]) makePathElements.invoke(null, dexFiles, optDir, suppressedExceptions);

        //3、合并两个dexElements 数据，注入到系统已有数据集里
        //3.1 首先，要确定一个数组类型，因为合并要将一个数组变为另一个数组，所以两个数组类型得一致才行
        Object[] newDexElements = dexElements;
        // With a null or empty result the original array is stored back unchanged. The merged
        // array reuses the old array's component type, so the field still accepts it.
        if (dexFileElements != null && dexFileElements.length > 0) {
            //3.2 通过反射新建一个数组，并设置 元素类型、长度
            newDexElements = (Object[]) Array.newInstance(dexElements.getClass().getComponentType(), dexElements.length + dexFileElements.length);
            //3.3 将新Dex文件的Elements添加到新数组前部
            System.arraycopy(dexFileElements, 0, newDexElements, 0, dexFileElements.length);
            //3.4 将旧数组数据添加到新数组中
            System.arraycopy(dexElements, 0, newDexElements, dexFileElements.length, dexElements.length);
        }
        //4、重新赋值 dexElements 数据
        dexElementsField.set(dexPathList, newDexElements);
    }
}
