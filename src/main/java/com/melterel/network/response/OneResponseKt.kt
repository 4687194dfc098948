@file:JvmName("OneResponseKt")

package com.melterel.network.response

/**
 * Because of JvmName, Java code reads this constant as OneResponseKt.TAG.
 */
const val TAG = "OneResponse"
