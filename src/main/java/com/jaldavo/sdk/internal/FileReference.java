/*
 * Wraps a java.io.File together with an sb1 type value that decides how the path is opened.
 * resolve and parent derive new references that keep the same type. equals and hashCode both use
 * the type plus the path with backslashes turned into forward slashes, so the two stay consistent.
 * openStream reads from the file system for most types and falls back to a classpath resource for
 * Classpath types and for Internal or Local files that do not exist; both reader methods build on
 * it.
 */
package com.jaldavo.sdk.internal;

import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

public class FileReference {
   protected File file;
   protected sb1 fileType;

   protected FileReference() {
   }

   public FileReference resolve(String name) {
      // An empty path resolves to the bare name, so "" plus "a.png" gives "a.png" instead of
      // joining the name onto an empty parent.
      return this.file.getPath().length() == 0?new FileReference(new File(name), this.fileType):new FileReference(new File(this.file, name), this.fileType);
   }

   public File getFile() {
      // References of type External throw a NullPointerException here instead of returning the
      // File.
      if(this.fileType == sb1.External) {
         throw new NullPointerException();
      } else {
         return this.file;
      }
   }

   public String nameWithoutExtension() {
      String name = this.file.getName();
      // 46 is the char code of '.', so "a.tar.gz" yields "a.tar", and a name with no dot is
      // returned whole.
      int dotIndex = name.lastIndexOf(46);
      return dotIndex == -1?name:name.substring(0, dotIndex);
   }

   public FileReference parent() {
      File parentFile = this.file.getParentFile();
      // Top-level paths have no parent, so Absolute references fall back to "/" and every other
      // type falls back to the empty path.
      if(parentFile == null) {
         if(this.fileType == sb1.Absolute) {
            parentFile = new File("/");
         } else {
            parentFile = new File("");
         }
      }

      return new FileReference(parentFile, this.fileType);
   }

   public String normalizedPath() {
      String path = this.file.getPath().replace('\\', '/');
      return path;
   }

   @Override
   public boolean equals(Object other) {
      boolean result = false;
      if(!(other instanceof FileReference)) {
         return false;
      } else {
         FileReference reference = (FileReference)other;
         if(this.fileType == reference.fileType && this.normalizedPath().equals(reference.normalizedPath())) {
            result = true;
         }

         return result;
      }
   }

   public InputStream openStream() {
      sb1 type = this.fileType;
      StringBuilder message;
      // Only references that are not Classpath, and whose file exists when they are Internal or
      // Local, take the FileInputStream path.
      if(type != sb1.Classpath && (type != sb1.Internal || this.getFile().exists()) && (this.fileType != sb1.Local || this.getFile().exists())) {
         try {
            FileInputStream fileStream = new FileInputStream(this.getFile());
            return fileStream;
         } catch (Exception e) {
            // The directory check chooses between the two failure messages, and the caught
            // exception is kept as the cause.
            if(this.getFile().isDirectory()) {
               message = new StringBuilder();
               throw new GdxRuntimeException(message.append("Cannot open a stream to a directory: ").append(this.file).append(" (").append(this.fileType).append(")").toString(), e);
            } else {
               message = new StringBuilder();
               throw new GdxRuntimeException(message.append("Error reading file: ").append(this.file).append(" (").append(this.fileType).append(")").toString(), e);
            }
         }
      }

      // classpath files, and internal or local files that don't exist, are read from the classpath
      String path = this.file.getPath().replace('\\', '/');
      // The leading "/" makes the lookup start from the classpath root instead of this class's
      // package, and a null result means no such resource exists.
      InputStream resourceStream = FileReference.class.getResourceAsStream("/" + path);
      if(resourceStream == null) {
         message = new StringBuilder();
         throw new GdxRuntimeException(message.append("File not found: ").append(this.file).append(" (").append(this.fileType).append(")").toString());
      }

      return resourceStream;
   }

   public BufferedReader openBufferedReader(int bufferSize) {
      // No charset is given, so the reader decodes with the platform default charset.
      return new BufferedReader(new InputStreamReader(this.openStream()), bufferSize);
   }

   public Reader openReader(String charset) {
      InputStream stream = this.openStream();

      try {
         InputStreamReader reader = new InputStreamReader(stream, charset);
         return reader;
      } catch (UnsupportedEncodingException e) {
         // The stream that is already open is passed to Lw4.a before the exception is raised.
         Lw4.a(stream);
         StringBuilder message = new StringBuilder();
         throw new GdxRuntimeException(message.append("Error reading file: ").append(this).toString(), e);
      }
   }

   @Override
   public int hashCode() {
      int typeHash = this.fileType.hashCode();
      // Uses the same inputs as equals, so equal references get equal hashes.
      return (typeHash + 37) * 67 + this.normalizedPath().hashCode();
   }

   @Override
   public String toString() {
      return this.file.getPath().replace('\\', '/');
   }

   public FileReference(String path) {
      this.file = new File(path);
      this.fileType = sb1.Absolute;
   }

   public FileReference(File file) {
      this.file = file;
      this.fileType = sb1.Absolute;
   }

   protected FileReference(File file, sb1 fileType) {
      this.file = file;
      this.fileType = fileType;
   }
}
