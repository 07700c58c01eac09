package com.quadaza.geotab.model;

import java.io.Serializable;

/**
 * A telematics company group a driver belongs to. The tablet only carries the list along.
 */
public class CompanyGroup implements Serializable {
}
