/*
 * Open subclass of BaseActivity that declares no members of its own.
 */
package com.melterel.activities.base

open class BaseStartActivity : BaseActivity()
