package zaldanix;

import asn1.Asn1Object;
import asn1.ObjectIdentifier;

import rpc.RpcCodec;

import app.payload.Payload;
import app.payload.PlainPayload;

import codec.KeyDecoder;

import util.ByteArrays;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.Key;
import java.security.PublicKey;
import java.util.Arrays;

import pqc.PqcIdentifiers;
import pqc.SphincsKeyParams;

import x509.AlgorithmId;
import x509.PublicKeyInfo;

/**
 * Both fields are transient; serialization writes the encoded key bytes instead and rebuilds the
 * fields from them on read.
 */
public final class ZaldanixPublicKey implements PublicKey, Key {
   private static final long serialVersionUID = 1L;

   public transient ObjectIdentifier keyParams;
   public transient PlainPayload publicParams;

   public final void initFrom(PublicKeyInfo keyInfo) throws IOException {

      SphincsKeyParams pub = SphincsKeyParams.fromObject(keyInfo.algorithmId.parameters);
      this.keyParams = pub.treeDigest.algorithm;
      this.publicParams = (PlainPayload) KeyDecoder.decode(keyInfo);
   }

   public final byte[] getEncoded() {
      try {
         Payload payload = this.publicParams;
         Asn1Object info;
         // A payload with non-null text is encoded through RpcCodec; otherwise a PublicKeyInfo is
         // built under the zaldanix256 identifier, with the tree digest OID as its parameter.
         if (payload.text != null) {
            info = RpcCodec.encodeKey(payload);
         } else {
            AlgorithmId algorithmIdentifier = new AlgorithmId(PqcIdentifiers.zaldanix256, new SphincsKeyParams(new AlgorithmId(this.keyParams)));
            info = new PublicKeyInfo(algorithmIdentifier, this.publicParams.getBytes());
         }
         return info.getEncoded();
      } catch (IOException e) {
         // An encoding failure returns null rather than throwing, so callers, writeObject
         // included, can receive null.
         return null;
      }
   }

   public ZaldanixPublicKey(PublicKeyInfo keyInfo) throws IOException {
      this.initFrom(keyInfo);
   }

   private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
      in.defaultReadObject();
      // The encoded bytes follow the default fields, matching the order writeObject uses.
      byte[] enc = (byte[]) in.readObject();
      this.initFrom(PublicKeyInfo.fromBytes(enc));
   }

   private void writeObject(ObjectOutputStream out) throws IOException {
      out.defaultWriteObject();
      out.writeObject(this.getEncoded());
   }

   public final boolean equals(Object o) {
      return o == this ? true : (!(o instanceof ZaldanixPublicKey) ? false : this.keyParams.matches(((ZaldanixPublicKey) o).keyParams) && Arrays.equals(this.publicParams.getBytes(), ((ZaldanixPublicKey) o).publicParams.getBytes()));
   }

   public final String getAlgorithm() {
      return "ZALDANIX-256";
   }

   public final String getFormat() {
      return "X.509";
   }

   public final int hashCode() {
      // Uses the same two values that equals compares: the digest OID and the raw key bytes.
      return this.keyParams.hashCode() + ByteArrays.hashCode(this.publicParams.getBytes()) * 37;
   }
}
