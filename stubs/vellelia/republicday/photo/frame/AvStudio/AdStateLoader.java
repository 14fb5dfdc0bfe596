/* Stand-in for an ad SDK type the activities only declare fields of, under the project's name; it has no members and never fills anything. */
package vellelia.republicday.photo.frame.AvStudio;

/** The type of a field nothing reads. */
public class AdStateLoader {
}
