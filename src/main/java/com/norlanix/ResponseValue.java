package com.norlanix;

/**
 * One entry of a list response.
 */
public class ResponseValue {
}
