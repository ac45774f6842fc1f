package melvolia.shark.constants;

/**
 * Shared by the app's base screens. The screens read nothing from it yet.
 */
public interface BaseConstants {
}
