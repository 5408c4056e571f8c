/*
 * Converts UUIDs, Kotlin classes and UUID lists to and from strings so Room can store them in text
 * columns; a UUID list is stored as a Gson JSON array.
 */
package de.ixvirel.talvavo.internal.room

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.util.UUID
import kotlin.reflect.KClass

class RoomTypeConverter {
  private val gson: Gson = GsonBuilder().create()

  @TypeConverter fun fromStringToUuid(value: String?): UUID? {
    return if (value == null) null else UUID.fromString(value)
  }

  @TypeConverter fun uuidToString(uuid: UUID?): String? {
    return uuid?.toString()
  }

  @TypeConverter fun classToString(kClass: KClass<*>): String? {
    return kClass.qualifiedName
  }

  @TypeConverter fun stringToKClass(name: String?): KClass<*>?
  {
    return name?.let {
      Class.forName(it).kotlin
    }
  }

  @TypeConverter fun storedStringToMyObjects(data: String?): List<UUID> {
    // A null column reads back as an empty list, not as null.
    if (data == null) return emptyList()
    // The anonymous TypeToken keeps the generic List<UUID> type, which Gson needs to rebuild the
    // elements as UUIDs.
    val listType = object : TypeToken<List<UUID>>() {}.type
    return gson.fromJson<List<UUID>>(data, listType)
  }

  @TypeConverter fun myObjectsToStoredString(myObjects: List<UUID>): String {
    return gson.toJson(myObjects)
  }
}
