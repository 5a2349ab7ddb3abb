package com.zenrevo.mavi.models;

/**
 * A location handed back from the map. YeniBasvuru keeps a field of this type; no member of it is
 * read yet.
 */
public class Harita {
}
