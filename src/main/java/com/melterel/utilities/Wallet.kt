/*
 * Process-wide holder for the wallet amount and currency, refreshed from a response.
 */
package com.melterel.utilities

import com.melterel.Networking.Response.WalletResponse

object Wallet {

    var value: Int = 0
    var currency: String = ""

    /**
     * A value of zero or below means no wallet.
     */
    val isWallet: Boolean get() = this.value > 0

    fun setWallet(wallet: WalletResponse?) {
        this.value = wallet?.value ?: 0
        this.currency = wallet?.currency ?: ""
    }

}
