package com.bradanix.gxqlibrary.mvp;

/**
 * Marker of the models of the MVP contracts.
 */
public interface IModel {
}
