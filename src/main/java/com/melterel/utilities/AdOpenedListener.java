/*
 * Callback that receives the Business whose ad was opened.
 */
package com.melterel.utilities;

import com.melterel.Networking.Models.Business;

public interface AdOpenedListener {
    void adOpened(Business business);
}
