package com.quadaza.welltrax.service.model;

/**
 * One server entry of a ServerUrlContainer. Nothing reads its contents.
 */
public class ServerMap {
}
