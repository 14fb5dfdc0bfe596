/* Stand-in for the AdColony SDK's not-filled argument, under the project's name; every request gets one, since nothing fills. */
package vellelia.republicday.photo.frame.AvStudio;

/** Why a request was not filled; nothing reads its details. */
public class AdLoadError {
}
