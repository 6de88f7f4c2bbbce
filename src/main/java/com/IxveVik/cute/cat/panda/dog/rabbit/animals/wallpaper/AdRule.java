package com.IxveVik.cute.cat.panda.dog.rabbit.animals.wallpaper;

public class AdRule
{
	// Reads a comma separated rule of at least eight values; otherwise every value stays empty
	public AdRule(String config)
	{
		// Fields are filled only when the rule has at least eight values and the first six are
		// whole numbers. Spaces are stripped from every value, so "1 0" reads as 10. Trailing
		// empty values are dropped by split, so "1,2,3,4,5,6,," counts as six parts and leaves
		// every value at its default.
		String[] parts = config.split(",");
		if(parts.length > 7)
		{
			if(isNumeric(parts[0].replace(" ","")) && isNumeric(parts[1].replace(" ","")) && isNumeric(parts[2].replace(" ","")) && isNumeric(parts[3].replace(" ","")) && isNumeric(parts[4].replace(" ","")) && isNumeric(parts[5].replace(" ","")))
			{
				impressionLimit = Long.parseLong(parts[0].replace(" ",""));
				waitMillis = Long.parseLong(parts[1].replace(" ",""));
				clickLimit = Long.parseLong(parts[2].replace(" ",""));
				skipCount = Long.parseLong(parts[3].replace(" ",""));
				interval = Long.parseLong(parts[4].replace(" ",""));
				// An interval below 1 is raised to 1. For example, "3,7,10,5,0,2,Ab c,x" gives
				// interval 1 and network "abc".
				if(interval < 1)
					interval = 1;
				drawLimit = Long.parseLong(parts[5].replace(" ",""));
				network = parts[6].replace(" ","").toLowerCase();
				adUnit = parts[7].replace(" ","");
			}
			else
			{
				impressionLimit = 0;
				waitMillis = 0;
				clickLimit = 0;
				skipCount = 0;
				interval = 0;
				drawLimit = 0;
				network = "";
				adUnit = "";
			}
		}
		else
		{
			impressionLimit = 0;
			waitMillis = 0;
			clickLimit = 0;
			skipCount = 0;
			interval = 0;
			drawLimit = 0;
			network = "";
			adUnit = "";
		}		
	}
	
	/**
	 * Accepts only text that parses as a long. Empty text, a decimal point or a value that
	 * overflows a long all return false.
	 */
	public boolean isNumeric(String str)
	{
	    try
	    {
	      Long.parseLong(str);
	      return true;
	    }
	    catch(NumberFormatException nfe)
	    {
	      return false;
	    }
	}
	
	long impressionLimit;
	long waitMillis;
	long clickLimit;
	long skipCount;
	long interval;
	long drawLimit;
	String network;
	String adUnit;
}
