/*
 * Declares three constants, FullLoad, Stream and PartialLoad, with no fields or behavior.
 */
package app.loading;

public enum LoadType
{
	FullLoad,
	Stream,
	PartialLoad
}
