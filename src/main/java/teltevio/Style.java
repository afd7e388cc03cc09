package teltevio;

//style of text
enum Style {
	NORAML, EMMISION, CURVE
}
