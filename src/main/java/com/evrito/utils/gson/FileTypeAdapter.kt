package com.evrito.utils.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.File

// Writes a File as its path string and reads it back from that string.
class FileTypeAdapter : TypeAdapter<File>() {
    override fun write(out: JsonWriter, value: File?) {
        if (value == null) out.nullValue() else out.value(value.path)
    }

    override fun read(reader: JsonReader): File? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        return File(reader.nextString())
    }
}
