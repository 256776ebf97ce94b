/*
 * Acts as the static bridge between the Swing panels and the FITS reading and image processing
 * classes. loadFile parses a file with FitsHandler and, only if that succeeds, stores both the
 * file and its handler in two static fields, which getHeaderMap, getFile and getFileName then
 * read. Each display method builds a fresh processing object, asks it for one transformed image
 * and its type, and passes both to a new ImageViewer. main only delegates to UserInterface.main,
 * so starting this class starts the GUI.
 */
package fr.um2.physique.risa.gui;

import fr.um2.physique.risa.core.fits.FitsHandler;
import fr.um2.physique.risa.core.process.FlippedImage;
import fr.um2.physique.risa.core.process.InvertedImage;
import fr.um2.physique.risa.core.process.Mathematical;
import fr.um2.physique.risa.core.process.RawImage;
import fr.um2.physique.risa.core.process.TwoImages;
import fr.um2.physique.risa.display.ImageViewer;

import java.io.File;
import java.util.Map;

public class CoreInterface {
	
	/**
	 * Both fields are set together by loadFile and stay null until a first successful load, so
	 * getHeaderMap and getFileName need one to have happened.
	 */
	private static FitsHandler fitsHandler;
	private static File srcFile;
	
	public static void main(String[] args) {
		UserInterface.main(args);
	}

	public static void loadFile(File file) throws Exception {
	    FitsHandler testFitsHandler;
		try {
		    testFitsHandler = new FitsHandler(file);
		} catch (Exception e) {
		    throw e;
		}
		// The fields are assigned only after the constructor returns, so a file that fails to
		// parse leaves the previous file and header in place while the exception reaches the
		// caller, which HeaderTab.init turns into a log message.
		srcFile = file;
		fitsHandler = testFitsHandler;
	}
	
	public static Map<String, String> getHeaderMap() {
		return fitsHandler.getHeaderMap();
	}

	/**
	 * The processing constructors take no argument, so the image they work on is not passed from
	 * here; each call constructs a new ImageViewer and keeps no reference to it.
	 */
	public static void displayRaw() {
		RawImage raw = new RawImage();
		new ImageViewer(raw.getImage(),raw.getType());

	}

	public static void displayInverted() {
		InvertedImage inv = new InvertedImage();
		new ImageViewer(inv.getImage(),inv.getType());
	}

	public static void displayAdd(double value) {
		Mathematical add = new Mathematical();
		new ImageViewer(add.getAddImage(value),add.getType());
	}

	public static void displayLog() {
		Mathematical log = new Mathematical();
		new ImageViewer(log.getLogImage(),log.getType());
	}
	
	public static void displayMultiplied(double value) {
		Mathematical mult = new Mathematical();
		new ImageViewer(mult.getMultiImage(value),mult.getType());
	}

	public static void displayMin(double value) {
		Mathematical min = new Mathematical();
		new ImageViewer(min.getMinImage(value),min.getType());
	}
	
	public static void displayMax(double value) {
		Mathematical max = new Mathematical();
		new ImageViewer(max.getMaxImage(value),max.getType());
	}
	
	public static void displayMinMax(double min,double max){
		Mathematical minmax = new Mathematical();
		new ImageViewer(minmax.getMinMaxImage(min, max),minmax.getType());
	}

	public static void displayHFlipped() {
		FlippedImage fli = new FlippedImage();
		new ImageViewer(fli.getHorFlipImage(),fli.getType());
	}

	public static void displayVFlipped() {
		FlippedImage fli = new FlippedImage();
		new ImageViewer(fli.getVertFlipImage(),fli.getType());
	}

	public static void displayRFlipped() {
		FlippedImage fli = new FlippedImage();
		new ImageViewer(fli.getRightFlipImage(),fli.getType());
	}
	
	public static void displayLFlipped() {
		FlippedImage fli = new FlippedImage();
		new ImageViewer(fli.getLeftFlipImage(),fli.getType());
	}
	
	/**
	 * The second file is the one chosen with the Pictures tab's Open button and goes straight to
	 * TwoImages.
	 */
	public static void displayAddFits(File file) {
		TwoImages ti = new TwoImages(file);
		new ImageViewer(ti.addFits(),ti.getType());
	}
	
	public static void displaySubFits(File file) {
		TwoImages ti = new TwoImages(file);
		new ImageViewer(ti.subFits(),ti.getType());
	}
	
	public static File getFile() {
		return srcFile;
	}

	public static String getFileName() {
		// Lowercasing comes before the extension check, so "M31.FITS" gives "m31", while
		// "Image.fit" keeps its suffix and gives "image.fit".
		String filename = srcFile.getName().toLowerCase();
		if (filename.endsWith(".fits")) 
			return filename.substring(0, filename.length() - ".fits".length());
		else 
			return filename;
	}

}
