package com.melterel.Networking.Response;

/**
 * Code request and verification answers carry only the base status and error.
 */
public class AuthResponse extends BaseResponse {
}
