package melvolia.shark.constants;

/**
 * Keys of the pattern lock in the default preferences.
 */
public interface SharedPrefConsts {
	String PATTERN_KEY = "pattern_lock";
	String PATTERN_PASSKEY = "pattern_passkey";
	String PATTERN_HACKKEY = "pattern_hackkey";
}
