package teltevio;

//style of text
enum Style {
	/**
	 * Constant names are spelled as they stand; renaming them breaks every use site.
	 */
	NORAML, EMMISION, CURVE
}
