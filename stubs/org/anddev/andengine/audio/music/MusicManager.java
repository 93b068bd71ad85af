// AndEngine GLES1 stand-in.
package org.anddev.andengine.audio.music;

/**
 * Empty; AndEngine's holds its music and a master volume.
 */
public class MusicManager { }
