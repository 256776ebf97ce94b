/*
 * Loads the file from CoreInterface as an ImageJ image and inverts it once, in the constructor, so
 * each getImage call returns that same inverted ImagePlus.
 */
package fr.um2.physique.risa.core.process;

import fr.um2.physique.risa.gui.CoreInterface;

import ij.ImagePlus;
import ij.process.ImageProcessor;

public class InvertedImage {

	String type = "Inverted";
	ImagePlus imp;

	public InvertedImage() throws NullPointerException {
		try {
			imp = new ImagePlus(CoreInterface.getFile().getAbsolutePath());
			ImageProcessor imgpr = imp.getProcessor();
			// Inverts in place on the processor the image holds, so imp needs no setProcessor.
			imgpr.invert();
		} catch (NullPointerException npe) {
			// A missing current file surfaces here; it is printed and rethrown.
			npe.printStackTrace();
			throw npe;
		}
	}

	/**
	 * Returns an ImagePlus that is inverted.
	 * @return inverted image
	 */
	public ImagePlus getImage() {
		return imp;
	}

	public String getType()
	{
		return type;
	}
	
}
