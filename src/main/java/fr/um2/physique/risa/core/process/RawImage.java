package fr.um2.physique.risa.core.process;

import fr.um2.physique.risa.gui.CoreInterface;

import ij.ImagePlus;

/**
 * Wraps the current file unchanged. A NullPointerException passes up when getFile() returns null.
 */
public class RawImage {

	ImagePlus imp;
	String type = "Raw";

	/**
	 * Loads the current file as an image that is not to be changed
	 * 
	 * @throws NullPointerException
	 */
	public RawImage() throws NullPointerException {
		try {
			imp = new ImagePlus(CoreInterface.getFile().getAbsolutePath());
		} catch (NullPointerException npe) {
			npe.printStackTrace();
			throw npe;
		}
	}

	public ImagePlus getImage() {
		return imp;
	}

	public String getType() {
		return type;
	}
}
