package com.pelbelor.bukusiswa.model;

/**
 * The config's web addresses. No screen of this part of the app reads one, so none is kept.
 */
public class Url {
}
