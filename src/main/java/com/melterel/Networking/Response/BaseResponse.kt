/*
 * Base of the Response classes; Gson fills these two fields along with each subclass's own keys.
 */
package com.melterel.Networking.Response

import com.google.gson.annotations.SerializedName

/**
 * Common answer fields. Subclasses must not reuse these JSON keys, or Gson rejects the class.
 */
open class BaseResponse {
    /**
     * Stays false when the answer has no status key.
     */
    @SerializedName("status")
    var status: Boolean = false

    @SerializedName("error")
    var error: String? = null
}
