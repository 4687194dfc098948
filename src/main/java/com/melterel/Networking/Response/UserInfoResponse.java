/*
 * An answer carrying only the shared status and error fields.
 */
package com.melterel.Networking.Response;

public class UserInfoResponse extends BaseResponse {
}
