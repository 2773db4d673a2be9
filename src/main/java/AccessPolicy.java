/*
 * Holds the file-system access policy as static state that every caller shares: an int level and
 * two vectors of location strings. Both add methods go through add, which keeps each vector free
 * of duplicates. Removing a location that is not held does nothing. The getters return the live
 * vectors, so any change made through them changes the policy itself.
 */
import java.util.Vector;

/**
 * The file-system access policy: the level (0 all, 1 only public, 2 all except protected,
 * 3 none) and the public and protected locations.
 */
public class AccessPolicy
{
	private static int accessLevel = 0;
	private static Vector publicLocations = new Vector();
	private static Vector protectedLocations = new Vector();

	static int getAccessLevel()
	{
		return accessLevel;
	}

	static void setAccessLevel(int level)
	{
		accessLevel = level;
	}

	/**
	 * False for a location already held.
	 */
	static boolean addPublicLocation(String location)
	{
		return add(publicLocations, location);
	}

	static void removePublicLocation(String location)
	{
		publicLocations.removeElement(location);
	}

	static boolean addProtectedLocation(String location)
	{
		return add(protectedLocations, location);
	}

	static void removeProtectedLocation(String location)
	{
		protectedLocations.removeElement(location);
	}

	static Vector getPublicLocations()
	{
		return publicLocations;
	}

	static Vector getProtectedLocations()
	{
		return protectedLocations;
	}

	private static boolean add(Vector locations, String location)
	{
		if(locations.contains(location)) return false;
		locations.addElement(location);
		return true;
	}
}
