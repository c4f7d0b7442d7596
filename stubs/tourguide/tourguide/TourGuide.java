// Stand-in for TourGuide (tourguide.tourguide), which no registry serves. The app only keeps
// fields of this type and never builds a tour, so the stand-in has no members.
package tourguide.tourguide;

/**
 * The library's TourGuide, unlike this empty stub, has methods that set up and play a tour.
 */
public class TourGuide {
}
