package fr.um2.physique.risa.core.fits;

import java.io.File;
import java.util.Map;

import nom.tam.fits.Fits;
import nom.tam.fits.FitsException;
import nom.tam.util.SafeClose;

public class FitsHandler
{
	private HeaderHandler header;

	/**
	 * Uses Fits class to read the Fits file and creates its header object
	 * using the 1st BasicHDU of the Fits as a base
	 * 
	 * @param file the file to read
	 * @exception FitsException if the file cannot be read
	 */
	public FitsHandler(File file) throws FitsException
	{
		Fits srcFile = null;
		try
		{
			srcFile = new Fits(file);
			// read() loads every HDU of the file, but only the first one's header is kept here.
			header = new HeaderHandler(srcFile.read()[0].getHeader());
		}
		catch (FitsException fe)
		{
			throw fe;
		}
		finally
		{
			SafeClose.close(srcFile);
		}
	}

	public Map<String, String> getHeaderMap()
	{
		return header.getMap();
	}

}
