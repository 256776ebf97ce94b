/*
 * Declares a public class with no fields, constructors or methods.
 */
package fr.um2.physique.risa.core.fits;

public class ImageDataProvider{

}
