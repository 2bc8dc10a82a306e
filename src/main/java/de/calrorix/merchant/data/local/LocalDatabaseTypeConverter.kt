package de.calrorix.merchant.data.local

import androidx.room.TypeConverter
import com.brivotra.api.domain.converters.DataConverter

/**
 * Stores the entities' string lists as one text column, in DataConverter's format.
 */
class LocalDatabaseTypeConverter {
    /**
     * Room calls both methods, once for each list-typed column written and read.
     */
    private val converter = DataConverter()

    @TypeConverter
    fun fromList(value: List<String>?): String = converter.fromList(value)

    @TypeConverter
    fun toList(value: String?): List<String> = converter.toList(value)
}
