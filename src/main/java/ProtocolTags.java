/**
 * Contains specific tags for the protocol
 */
public interface ProtocolTags
{
	/**
	 * Header tag for data entities
	 */
	public static final String DATA_TAG = "PPRQC_DPPCP";
	
	/**
	 * Header tag for interapplication entities
	 */
	public static final String APP_TAG = "PPRQC_APPC";
	
	/**
	 * Header tag for session initialization entities
	 */
	public static final String SESSION_TAG = "PPRQC_SPPCD";	
}
