/*
 * Pairs one ProviderKey with one ProviderValue in public final fields assigned once by the
 * constructor; neither is checked for null.
 */
package app.wiring.holders;

import app.database.provider.ProviderKey;
import app.database.provider.ProviderValue;

public final class ItemPairHolder {
   public final ProviderKey firstItem;
   public final ProviderValue secondItem;

   public ItemPairHolder(ProviderKey firstItem, ProviderValue secondItem) {
      this.firstItem = firstItem;
      this.secondItem = secondItem;
   }
}
