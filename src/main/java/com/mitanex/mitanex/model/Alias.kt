/*
 * Builds an Alias from JSON by reading its external_email field and parsing the same JSON again as
 * a User with the default Gson setup. A null element raises JsonParseException.
 */
package com.mitanex.mitanex.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import app.util.defaultConfig
import java.lang.reflect.Type

/**
 * An Alias: an [externalEmail] that maps to a [user].
 */
class Alias(val externalEmail: String, val user: User): BaseModel() {
    class Deserializer : JsonDeserializer<Alias> {
        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): Alias {
            val jsonObject = json?.asJsonObject ?: throw JsonParseException("Alias deserialization failed")

            val externalEmail = jsonObject.get("external_email").asString
            // The whole alias object, not a nested field, goes to the User parser, so user fields
            // must sit at the alias's top level.
            val user = defaultConfig().fromJson(json, User::class.java)
            return Alias(externalEmail!!, user!!)
        }
    }
}
