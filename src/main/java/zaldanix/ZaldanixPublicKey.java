/*
 * Wraps a post-quantum public key decoded from an X.509 SubjectPublicKeyInfo, holding the tree
 * digest OID and the decoded key parameters. Both fields are transient: serialization writes the
 * getEncoded bytes, and deserialization feeds them back through initFrom, the same path the
 * constructor uses. Equality and hashing compare the digest OID and the raw key bytes.
 */
package zaldanix;

import app.payload.PlainPayload;
import app.payload.SecretPayload;

import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.pqc.asn1.PQCObjectIdentifiers;
import org.bouncycastle.pqc.asn1.SPHINCS256KeyParams;
import org.bouncycastle.pqc.crypto.util.PublicKeyFactory;
import org.bouncycastle.pqc.crypto.util.SubjectPublicKeyInfoFactory;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.Key;
import java.security.PublicKey;
import java.util.Arrays;

public final class ZaldanixPublicKey implements PublicKey, Key {
   private static final long serialVersionUID = 1L;

   /**
    * This is the tree digest algorithm OID taken from the SPHINCS256KeyParams in the algorithm
    * identifier; getEncoded reuses it when building the identifier itself.
    */
   public transient ASN1ObjectIdentifier keyParams;
   public transient PlainPayload publicParams;

   public final void initFrom(SubjectPublicKeyInfo keyInfo) throws IOException {

      // The algorithm parameters must parse as SPHINCS256KeyParams. The key material is then
      // decoded separately by PublicKeyFactory and must be a PlainPayload, or the cast throws
      // ClassCastException.
      SPHINCS256KeyParams pub = SPHINCS256KeyParams.getInstance(keyInfo.getAlgorithm().getParameters());
      this.keyParams = pub.getTreeDigest().getAlgorithm();
      this.publicParams = (PlainPayload) PublicKeyFactory.createKey(keyInfo);
   }

   public final byte[] getEncoded() {
      try {
         SecretPayload payload = this.publicParams;
         ASN1Object info;
         // A payload with non-null text is encoded through SubjectPublicKeyInfoFactory; otherwise a PublicKeyInfo is
         // built under the zaldanix256 identifier, with the tree digest OID as its parameter.
         if (payload.text != null) {
            info = SubjectPublicKeyInfoFactory.createSubjectPublicKeyInfo(payload);
         } else {
            AlgorithmIdentifier algorithmIdentifier = new AlgorithmIdentifier(PQCObjectIdentifiers.sphincs256, new SPHINCS256KeyParams(new AlgorithmIdentifier(this.keyParams)));
            info = new SubjectPublicKeyInfo(algorithmIdentifier, this.publicParams.getBytes());
         }
         return info.getEncoded();
      } catch (IOException e) {
         return null;
      }
   }

   public ZaldanixPublicKey(SubjectPublicKeyInfo keyInfo) throws IOException {
      this.initFrom(keyInfo);
   }

   private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
      // Default reading restores no state because both fields are transient; the key is rebuilt
      // from the encoded bytes that writeObject stored.
      in.defaultReadObject();
      byte[] enc = (byte[]) in.readObject();
      this.initFrom(SubjectPublicKeyInfo.getInstance(enc));
   }

   private void writeObject(ObjectOutputStream out) throws IOException {
      out.defaultWriteObject();
      out.writeObject(this.getEncoded());
   }

   public final boolean equals(Object o) {
      return o == this ? true : (!(o instanceof ZaldanixPublicKey) ? false : this.keyParams.equals(((ZaldanixPublicKey) o).keyParams) && Arrays.equals(this.publicParams.getBytes(), ((ZaldanixPublicKey) o).publicParams.getBytes()));
   }

   public final String getAlgorithm() {
      return "ZALDANIX-256";
   }

   public final String getFormat() {
      return "X.509";
   }

   public final int hashCode() {
      // Combines the same two values that equals compares, so equal keys hash equally.
      return this.keyParams.hashCode() + org.bouncycastle.util.Arrays.hashCode(this.publicParams.getBytes()) * 37;
   }
}
