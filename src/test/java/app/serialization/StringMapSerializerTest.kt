package app.serialization

import org.junit.Assert.assertEquals
import org.junit.Test

class StringMapSerializerTest {
    @Test
    fun aSerializedMapReadsBackAsTheSameMap() {
        val map = mapOf("music" to "on", "sound" to "off")

        assertEquals(map, map.serialize().deserializeMap())
    }
}
