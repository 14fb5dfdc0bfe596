/* Stand-in for the ironSource SDK's error class, under the project's name: why a load failed (always no fill here). */
package vellelia.republicday.photo.frame.AvStudio;

/** A load failure; nothing reads its details. */
public class AdError2 {
}
