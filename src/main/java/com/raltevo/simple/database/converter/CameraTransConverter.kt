/*
 * Lets Room store a CameraTranslation in one text column by writing it as JSON with Gson and
 * reading that JSON back into a new object.
 */
package com.raltevo.simple.database.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.raltevo.simple.module.camera.CameraTranslation

/**
 * Camera Translation Type Converter
 */
class CameraTransConverter {
    private val gson = Gson()

    @TypeConverter
    fun fromCameraTranslation(cameraTranslation: CameraTranslation): String {
        return gson.toJson(cameraTranslation)
    }

    @TypeConverter
    fun toCameraTranslation(value: String): CameraTranslation {
        val type = object : TypeToken<CameraTranslation>() {}.type
        // Text that is not valid JSON for this type makes Gson throw here.
        return gson.fromJson(value, type)
    }
}
