/*
 * Marks a String whose JSON form is a nested value, kept as its encoded text.
 */
package ph.com.talribex.model.util

import com.squareup.moshi.JsonQualifier

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
@Target(
    AnnotationTarget.FIELD,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FUNCTION
)
annotation class JsonObjectAsString
