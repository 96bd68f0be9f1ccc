/*
 * Wraps a content provider so it can be passed between the content-receiving steps as one value.
 */
package app.ui.anim;

/**
 * Content on its way to a view's content receiver.
 */
public final class ContentPayload {
  public final ContentInfoProvider provider;

  public ContentPayload(ContentInfoProvider provider) {
    this.provider = provider;
  }
}
