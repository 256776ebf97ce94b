package fr.um2.physique.risa.core.fits;

import java.util.LinkedHashMap;
import java.util.Map;

import nom.tam.fits.Header;
import nom.tam.fits.HeaderCard;
import nom.tam.util.Cursor;

public class HeaderHandler
{

	private Map<String, String> headerMap;

	/**
	 * Generates a reduced header map using an original fits header.
	 * 
	 * @param rawHeader the header from which the map is built (non-null)
	 * @throws IllegalArgumentException
	 */
	public HeaderHandler(Header rawHeader) throws IllegalArgumentException
	{
		// LinkedHashMap keeps cards in header order. A repeated key keeps its first position but
		// takes the last value.
		headerMap = new LinkedHashMap<String, String>();
		// The map already exists when this check fails, but the object is never returned to the
		// caller.
		if (rawHeader == null)
			throw new IllegalArgumentException("Header null");
		Cursor<String, HeaderCard> cursor = rawHeader.iterator();

		while (cursor.hasNext())
		{
			HeaderCard hCard = cursor.next();

			// Unused card
			if (hCard == null)
				continue;
			
			// Useless card
			if (hCard.getKey().equals("END"))
				continue;
			
			headerMap.put(hCard.getKey(), hCard.getValue());
		}

	}

	/**
	 * Returns the header map
	 * 
	 * @return the header map
	 * @throws NullPointerException
	 */
	public Map<String, String> getMap() throws NullPointerException
	{
		try
		{
			return headerMap;
		}
		catch (NullPointerException npe)
		{
			npe.printStackTrace();
			throw npe;
		}
	}

}
