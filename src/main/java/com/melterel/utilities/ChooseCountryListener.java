package com.melterel.utilities;

import com.melterel.Networking.Models.Location;

/**
 * Receives the Location picked when choosing a country.
 */
public interface ChooseCountryListener {
    void countryChoosed(Location location);
}
