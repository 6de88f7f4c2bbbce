package com.IxveVik.cute.cat.panda.dog.rabbit.animals.wallpaper;

public class abhishek
{
	// Reads a comma separated rule of at least eight values; otherwise every value stays empty
	public abhishek(String config)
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
				countLimit = Long.parseLong(parts[0].replace(" ",""));
				targetId = Long.parseLong(parts[1].replace(" ",""));
				timeLimit = Long.parseLong(parts[2].replace(" ",""));
				minDelay = Long.parseLong(parts[3].replace(" ",""));
				minCount = Long.parseLong(parts[4].replace(" ",""));
				// A minimum count below 1 is raised to 1. For example, "3,7,10,5,0,2,Ab c,x" gives
				// minCount 1 and keyword "abc".
				if(minCount < 1)
					minCount = 1;
				extraValue = Long.parseLong(parts[5].replace(" ",""));
				keyword = parts[6].replace(" ","").toLowerCase();
				url = parts[7].replace(" ","");
			}
			else
			{
				countLimit = 0;
				targetId = 0;
				timeLimit = 0;
				minDelay = 0;
				minCount = 0;
				extraValue = 0;
				keyword = "";
				url = "";
			}
		}
		else
		{
			countLimit = 0;
			targetId = 0;
			timeLimit = 0;
			minDelay = 0;
			minCount = 0;
			extraValue = 0;
			keyword = "";
			url = "";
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
	
	long countLimit;
	long targetId;
	long timeLimit;
	long minDelay;
	long minCount;
	long extraValue;
	String keyword;
	String url;
}
